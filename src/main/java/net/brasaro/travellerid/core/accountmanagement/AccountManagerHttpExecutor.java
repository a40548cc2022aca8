/*
 * Defines the blocking HTTP operations the account management clients share: POST, GET and PUT of
 * JSON to a given URL, plus deletion of identity documents, each returning a UserDetailsResponse.
 */
package net.brasaro.travellerid.core.accountmanagement;

interface AccountManagerHttpExecutor {

    /**
     * takes in json data to send to the provided url.
     */
    UserDetailsResponse jsonRequestPost(String jsonData, String url);

    /**
     * Requests and returns a response from the provided url.
     */
    UserDetailsResponse jsonRequestGet(String url);

    /**
     * takes in json data to send to the provided url.
     */
    UserDetailsResponse jsonRequestPut(String jsonData, String url);

    /**
     * Deletes the authenticated users identity documents.
     */
    UserDetailsResponse deleteIdentityDocuments();
}
