/*
 * Dependency graph for the contest module, exposing only its configuration provider.
 */
package net.brasaro.go.contest.dagger;

import net.brasaro.go.contest.managers.ContestConfiguratonProvider;

public interface ContestComponent {

    ContestConfiguratonProvider getContestConfiguratonProvider();

}
