package net.brasaro.travellerid.core;

import android.util.Patterns;

/**
 * The email validator that TravellerIdentity hands to the login, registration and email validation pages:
 * a non-empty address of the usual local@domain.tld form.
 */
class BrandwordEmailValidator implements EmailValidator {

    @Override
    public boolean isValid(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }
}
