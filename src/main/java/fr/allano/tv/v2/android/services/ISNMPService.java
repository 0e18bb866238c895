package fr.allano.tv.v2.android.services;

import fr.allano.tv.v2.android.data.model.OidType;

/**
 * Sends remote-control key codes and VOD page requests to the STB over SNMP; getCodeTouch maps one
 * digit to its key code.
 */
public interface ISNMPService {
	/**
	 * @param codeTouches
	 *            tableau des touches 18, 20 ...
	 */
	public void sendOrder(String[] codeTouches);

	/**
	 * @param inputUser
	 *            Valeur entiere de la touche
	 */
	public void sendOrder(String inputUser);

	/**
	 * @param inputUser
	 *            CRID
	 * @param oidType
	 */
	public void sendOrder(String inputUser, Enum<OidType> oidType);

	/**
	 * @param c
	 *            Valeur entiere de la touche
	 * @return code correspondant à la TOUCHE_
	 */
	public String getCodeTouch(String c);
}
