/*
 * Checked exception thrown when a required configuration value is missing; it carries only an
 * optional message.
 */
package fr.allano.milka.gres.exception;

public class GRESMalformedConfigException extends Exception {

	private static final long serialVersionUID = 2966776723574396891L;

	public GRESMalformedConfigException() {
		super();
	}
	
	public GRESMalformedConfigException(String reason) {
		super(reason);
	}
}
