/*
 * Supplies three URL strings, one per social page plus a help page.
 */
package net.brasaro.go.core.share;

/**
 * Provides Social URLs.
 */
public interface SocialUrlProvider {
  String getFacebookUrl();

  String getTwitterUrl();

  String getHelpUrl();
}
