/*
 * Keeps a login and a password XOR-transformed with a caller-supplied key. Encrypter's XOR undoes
 * itself, so each getter calls encrypt again with the same key to get the plain text back. A null
 * value or a null key gives null.
 */
package fr.priremex.model;

import fr.priremex.helper.encryption.Encrypter;

import java.io.Serializable;

public class AuthentIdentifiers implements Serializable{

	private static final long serialVersionUID = -5537468242016615287L;

	private String mLogin;
	private String mPassword;

	public void setLogin(String login, String key) {
		//login is saved encrypted
		mLogin = Encrypter.encrypt(login, key);
	}

	public String getLogin(String key) {
		return Encrypter.encrypt(mLogin, key);
	}

	public void setPassword(String password, String key) {
		//password is saved encrypted
		mPassword = Encrypter.encrypt(password, key);
	}

	public String getPassword(String key) {
		return Encrypter.encrypt(mPassword, key);
	}
}
