/*
 * Why a logout happened: the user chose it, or an error forced it.
 */
package net.brasaro.travellerid.core;

public enum LogoutCause {
    DUE_TO_USER, DUE_TO_ERROR
}
