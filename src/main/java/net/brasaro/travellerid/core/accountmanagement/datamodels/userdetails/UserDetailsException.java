/*
 * Checked exception carrying the validation message from the user-details setters.
 */
package net.brasaro.travellerid.core.accountmanagement.datamodels.userdetails;

public class UserDetailsException extends Exception {
  public UserDetailsException(String message) {
    super(message);
  }
}
