/*
 * Builds a fixed in-memory list of five sample users once, when the class loads, and hands out
 * either the whole list or the ids of its first two entries.
 */
package net.brasaro.go.collaboration.util;

import java.util.ArrayList;
import java.util.List;

public class SampleCollabData {

  /**
   * Filled only by the static block below, and order matters here because the two id getters read
   * fixed indexes 0 and 1.
   */
  private static List<SampleUser> mUsers = new ArrayList<>();

  static {
    mUsers.add(
        new SampleUser("Ironman", "https://cdn4.iconfinder.com/data/icons/superheroes/512/ironman-256.png", "-KHa2Pgowk4cXpf-fG3B"));
    mUsers.add(
        new SampleUser("Batman", "https://cdn4.iconfinder.com/data/icons/superheroes/512/batman-256.png", "-KHa2Pgowk4cbat-fG3B"));
    mUsers.add(
        new SampleUser("Flash", "https://cdn4.iconfinder.com/data/icons/superheroes/512/theflash-256.png", "-KHa2Pgowk4cfla-fG3B"));
    mUsers.add(
        new SampleUser("Hulk", "https://cdn4.iconfinder.com/data/icons/superheroes/512/hulk-256.png", "-KHa2Pgowk4chul-fG3B"));
    mUsers.add(
        new SampleUser("Spiderman", "https://cdn4.iconfinder.com/data/icons/superheroes/512/spiderman-256.png", "-KHa2Pgowk4cspi-fG3B"));
  }

  public static List<SampleUser> getUsers() {
    // Returns the static list itself, so any change a caller makes is seen by every later caller.
    return mUsers;
  }

  public static String getIronman() {
    return mUsers.get(0).getId();
  }

  public static String getBatman() {
    return mUsers.get(1).getId();
  }
}
