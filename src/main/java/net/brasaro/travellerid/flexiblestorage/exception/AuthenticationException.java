/*
 * Unchecked, message-less exception whose type alone marks an authentication failure.
 */
package net.brasaro.travellerid.flexiblestorage.exception;

public class AuthenticationException extends RuntimeException{
}
