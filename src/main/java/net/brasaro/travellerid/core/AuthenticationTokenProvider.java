package net.brasaro.travellerid.core;

/**
 * Supplies the user's token wrapped in a TokenResult.
 */
public interface AuthenticationTokenProvider {
  /**
   * Returns the result of retrieving the user's authentication token.
   */
  TokenResult token();
}
