/*
 * Supplies a DirectOnlyHeaderMediator to callers that depend on this interface.
 */
package net.brasaro.platform.mediator;

public interface DirectOnlyHeaderMediatorProvider {
    DirectOnlyHeaderMediator getDirectOnlyHeaderMediator();
}
