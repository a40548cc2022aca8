/*
 * Fetches experiment variants for a user and properties from a base URL.
 */
package net.brasaro.experimentation;

import java.net.URL;

import net.brasaro.experimentation.data.JekyllRoot;

import rx.Observable;

public interface ExperimentationClient {
    Observable<JekyllRoot> execute(URL baseUrl, String userId, ExperimentationProperties propeties);
}
