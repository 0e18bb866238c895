/*
 * Gathers the integer error codes as constants. Server and HTTP failures use positive values from
 * 100, while missing setup data and bad call parameters use negative values.
 */
package fr.allano.milka.gres.model;

public interface GRESErrorCode
{
  public static final int ServerNotRespondingError = 100;
  public static final int Server404Error = 101;

  public static final int GRESNeedConfigurationURL = -21;
  public static final int GRESNeedAAAToken = -22;
  public static final int GRESNeedSMASHCustomerId = -23;
  public static final int GRESNeedCustomerInfo = -24;
  public static final int GRESInvalidParameters = -98;
  public static final int GRESMissingParameters = -99;
}
