// Stand-in for Google Cast (play-services-cast-framework, not served): plain stand-in; the cast options (receiver application).
package com.google.android.gms.cast.framework;

public class CastOptions {
	private final String receiverApplicationId;

	CastOptions(String receiverApplicationId) {
		this.receiverApplicationId = receiverApplicationId;
	}

	public String getReceiverApplicationId() {
		return receiverApplicationId;
	}

	public static final class Builder {
		private String receiverApplicationId;

		public Builder setReceiverApplicationId(String receiverApplicationId) {
			this.receiverApplicationId = receiverApplicationId;
			return this;
		}

		public CastOptions build() {
			return new CastOptions(receiverApplicationId);
		}
	}
}
