/*
 * An ApiException that also carries the list of recordings in conflict. A caller that catches it
 * can show those recordings or act on them. Lombok generates the getter for the list, and the
 * other arguments go unchanged to ApiException.
 */
package com.sollevia.bouygues.btv.rpvr.exception;

import com.sollevia.bouygues.btv.core.error.ApiError;
import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.rpvr.model.box.RecordedChannel;

import java.util.List;

import lombok.Getter;

/**
 * The box refused a recording because others overlap it; they are listed here.
 */
@Getter
public class StbRecordConflictException extends ApiException {

    private final List<RecordedChannel> conflictingChannels;

    public StbRecordConflictException(ApiError apiError, String message, boolean critical, Exception cause, List<RecordedChannel> conflictingChannels) {
        super(apiError, message, critical, cause);
        this.conflictingChannels = conflictingChannels;
    }
}
