/*
 * Holds a sample user's name, avatar address and id, which are set once in the constructor and
 * then only read through getters.
 */
package net.brasaro.go.collaboration.util;

public class SampleUser {

  private String mName;

  private String mAvatar;

  private String mId;

  public SampleUser(String name, String avatar, String id) {
    mName = name;
    mAvatar = avatar;
    mId = id;
  }

  public String getName() {
    return mName;
  }

  public String getAvatar() {
    return mAvatar;
  }

  public String getId() {
    return mId;
  }
}
