/*
 * Bridges the profile-update request back to IconUploader. After the base listener handling, an
 * error's message goes to postFailed and a success's parsed data goes to postDone.
 */
package com.garnorio.m25258.request.upload;

import com.garnorio.pelrorel.http.ApiResponse;
import com.garnorio.pelrorel.http.ProtocolListener;

class IconUploadCallback extends ProtocolListener {

    /**
     * The uploader that started the request and receives its outcome.
     */
    final IconUploader owner;

    IconUploadCallback(IconUploader owner) {
        this.owner = owner;
    }

    @Override
    public void onError(int error, String message) {
        super.onError(error, message);
        owner.postFailed(message);
    }

    @Override
    public void onSuccess(ApiResponse response, Object parsedData) {
        super.onSuccess(response, parsedData);
        owner.postDone(parsedData);
    }
}
