package net.brasaro.totem.android.lib.data;

/**
 * Interface used in {@link TotemElement}s to provide dependent data.
 */
public interface DependentProvider {
  /**
   * DependentHandlerImpl stores this value as the dependent value under the element's id.
   */
  String getDependentData();
}
