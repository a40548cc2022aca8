/*
 * Dagger module that declares no bindings and adds nothing to a graph.
 */
package net.brasaro.go.collaboration.module;

import dagger.Module;

@Module
public class MessageActivityModule {
}
