/*
 * Checked exception that pairs an ApiError with a message and a critical flag. It is built either
 * directly or through the fluent builder, whose chained setters fill fields that build() passes
 * unchanged to the constructor.
 */
package com.sollevia.bouygues.btv.core.exception;

import com.sollevia.bouygues.btv.core.error.ApiError;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

@Getter
public class ApiException extends Exception {

    private final ApiError apiError;
    private final String message;
    private final boolean critical;

    public ApiException(ApiError apiError, String message, boolean critical, Exception cause) {
        super(message, cause);
        this.apiError = apiError;
        // Lombok's generated getMessage() overrides Throwable's and returns this field, which
        // holds the same value given to super.
        this.message = message;
        this.critical = critical;
    }

    public static ApiExceptionBuilder builder() {
        return new ApiExceptionBuilder();
    }

    @Setter
    @Accessors(chain = true, fluent = true)
    @ToString
    public static class ApiExceptionBuilder {
        private ApiError apiError;
        private String message;
        private boolean critical;
        private Exception cause;

        /**
         * Unset builder fields reach the constructor as null, or false for critical.
         */
        ApiExceptionBuilder() {
        }

        public ApiException build() {
            return new ApiException(apiError, message, critical, cause);
        }
    }
}
