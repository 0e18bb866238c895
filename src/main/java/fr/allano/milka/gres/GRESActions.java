/*
 * Defines twelve action names as a package-private enum whose constants carry no fields or
 * methods.
 */
package fr.allano.milka.gres;

enum GRESActions {
	GetServerTime, GetProgramOverPeriod, GetEveningPrograms,
	GetCurrentPrograms, GetProgramFromID, GetPlanDeService, GetCustomerInfos, GetScheduledPrograms, 
	AddRecords, DelRecords, CloseSession, AAARequest;

}
