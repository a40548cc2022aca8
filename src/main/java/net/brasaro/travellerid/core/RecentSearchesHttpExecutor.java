package net.brasaro.travellerid.core;

/**
 * Defines an api to perform recent searches http operations
 */
interface RecentSearchesHttpExecutor
{
  /**
   * @return a response containing a list of a user's recent search history
   */
  RecentSearchesResponse history();

  /**
   * @param id Id of the recent search to delete
   * @return response containing the success or error of the deletion
   */
  RecentSearchesResponse delete(String id);

  /**
   * @return response containing whether the delete all operation was successful
   */
  RecentSearchesResponse deleteAll();

  /**
   * @param path search publish path
   * @return result of the publishing
   */
  RecentSearchesResponse publish(String path);

  /**
   * @param anonymousUserId anonymous tracking id whose history is merged
   * @param authenticatedUserId id of the authenticated user
   * @return result of the merge
   */
  RecentSearchesResponse mergeHistory(String anonymousUserId, String authenticatedUserId);
}
