/*
 * Callbacks for identity documents, split into download and update outcomes; each outcome has a
 * success method and a failure method, and every failure takes an account-details error and a
 * login error.
 */
package net.brasaro.travellerid.core.accountmanagement.handlers;

import net.brasaro.travellerid.core.accountmanagement.UserDetailsError;
import net.brasaro.travellerid.core.accountmanagement.datamodels.identitydocuments.IdentityDocuments;
import net.brasaro.travellerid.core.errors.AuthenticationLoginError;

public interface IdentityDocumentsHandler {

    /**
     * A successful download hands over the documents object, while an update success carries no
     * data.
     */
    void identityDocumentsDownloadComplete(IdentityDocuments identityDocuments);

    void identityDocumentsDownloadFailed(UserDetailsError userError, AuthenticationLoginError loginError);

    void identityDocumentsUpdateSuccess();

    void identityDocumentsUpdateFailed(UserDetailsError userError, AuthenticationLoginError loginError);
}
