/*
 * Declares an empty class that has no fields, methods or behaviour.
 */
package net.brasaro.go.module.onboarding;

public class MigrationOnboardingModule {
}
