package net.brasaro.travellerid.core.accountmanagement;

import net.brasaro.travellerid.core.accountmanagement.datamodels.identitydocuments.IdentityDocuments;
import net.brasaro.travellerid.core.accountmanagement.handlers.IdentityDocumentsHandler;

/**
 * Asynchronous client for the user's identity documents. Results and failures arrive through
 * IdentityDocumentsHandler.
 */
interface IdentityDocumentsHttpClient {
    /**
     * Cancel all tasks of this type.
     */
    void cancelIdentityTasks();

    /**
     * Downloads the user's identity documents asynchronously.
     * @param handler a handler for the download
     */
    void downloadIdentityDocumentsAsync(IdentityDocumentsHandler handler);

    /**
     * Updates the user's identity documents asynchronously.
     * @param documents the modified documents to upload
     * @param handler the handler to call once the update is complete
     */
    void updateIdentityDocumentsAsync(IdentityDocuments documents, IdentityDocumentsHandler handler);
}
