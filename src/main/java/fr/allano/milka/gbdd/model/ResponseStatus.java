package fr.allano.milka.gbdd.model;

/**
 * Status block of an EPG response.
 */
public class ResponseStatus {

    private Long code;
    private String message;

    public Long getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
