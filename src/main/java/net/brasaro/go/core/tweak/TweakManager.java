/*
 * Acts as a registered ConfigurationManager interceptor that answers with tweaked overrides held
 * in two maps and mirrored in a private SharedPreferences file named "tweaks", keyed by the
 * decimal feature id. The constructor fills the maps either from a given map, which when non-null
 * is used instead of the saved file, or from the file itself. It then registers with the
 * configuration manager and snapshots the current configuration values. getFullFeatureList builds
 * fresh feature objects for every id the configuration manager reports. setFeatureValue and
 * clearFeatureTweakValues push edits into both the maps and the file.
 */
package net.brasaro.go.core.tweak;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.ArrayMap;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.brasaro.go.core.R;
import net.brasaro.go.core.configuration.ConfigurationAnalyticsData;
import net.brasaro.go.core.configuration.ConfigurationInterceptor;
import net.brasaro.go.core.configuration.ConfigurationManager;
import net.brasaro.go.core.configuration.ConfigurationTweakHelper;

/***
 * Class to manage a set of tweakFeatures.
 */

public class TweakManager implements ConfigurationInterceptor {
  /**
   * Active overrides; a key present here or in the string map marks that id as tweaked for
   * hasConfiguration.
   */
  Map<Integer, Boolean> tweekBooleanFeatureList = new ArrayMap<>();
  Map<Integer, String> tweekStringFeatureList = new ArrayMap<>();
  /**
   * Configuration values snapshotted once by peekValues and used as each feature's original value;
   * they are never refreshed.
   */
  Map<Integer, String> mStringConfigMap = new ArrayMap<>();
  Map<Integer, Boolean> mBooleanConfigMap = new ArrayMap<>();

  Context ctx;
  SharedPreferences sharedPrefs;
  ConfigurationManager mConfigurationManager;

  public TweakManager(Context ctx, ConfigurationManager configurationManager, Map<Integer, ?> tweakedFeatures) {
    this.ctx = ctx;
    this.sharedPrefs = ctx.getSharedPreferences("tweaks", Context.MODE_PRIVATE);
    // Overrides are loaded before the interceptor is registered, so its maps are already filled
    // when it can first be asked.
    readTweakedFeatures(sharedPrefs.getAll(), tweakedFeatures);

    configurationManager.registerInterceptor(this);
    mConfigurationManager = configurationManager;
    // Must run after mConfigurationManager is assigned, since peekValues reads from it.
    peekValues();
  }

  private HashSet<Integer> getFeatures() {
    return mConfigurationManager.getFeaturesFromConfigManager();
  }

  @Override
  public boolean hasConfiguration(int id) {
    // An id in either map counts, whichever value type the caller then asks for.
    return tweekBooleanFeatureList.containsKey(id) || tweekStringFeatureList.containsKey(id);
  }

  @Override
  public boolean getBoolConfiguration(int id) {
    // Precondition: the id has a boolean override; a missing key unboxes null and throws
    // NullPointerException.
    return tweekBooleanFeatureList.get(id);
  }

  @Override
  public String getStringConfiguration(int id) {
    // Returns null when the id has no string override.
    return tweekStringFeatureList.get(id);
  }

  private void setFeatureTweakState(TweakToggle feature) {
    int featureID = feature.getFeatureId();
    // A null value clears the tweak: the override and its saved key are removed, so
    // hasConfiguration reports false for this id.
    if (feature.featureValue == null) {
      tweekBooleanFeatureList.remove(featureID);

      // Formats the id in plain decimal, matching the Integer.toString keys written by
      // writeIntoFile and the parseInt on load; for example, id 2131 becomes "2131".
      final String sharedPrefKey = String.format(Locale.ENGLISH, "%d", featureID);
      if (sharedPrefs.contains(sharedPrefKey)) {
        sharedPrefs.edit().remove(sharedPrefKey).apply();
      }
    } else {
      tweekBooleanFeatureList.put(featureID, feature.getFeatureValue());
      writeIntoFile(featureID, feature.featureValue, sharedPrefs);
    }
  }

  /**
   * Same steps as the toggle overload, applied to the string map; TweakListSelector values arrive
   * here.
   */
  private void setFeatureTweakState(TweakFeature<String> feature) {
    int featureID = feature.getFeatureId();
    if (feature.featureValue == null) {
      tweekStringFeatureList.remove(featureID);

      final String sharedPrefKey = String.format(Locale.ENGLISH, "%d", featureID);
      if (sharedPrefs.contains(sharedPrefKey)) {
        sharedPrefs.edit().remove(sharedPrefKey).apply();
      }
    } else {
      tweekStringFeatureList.put(featureID, feature.getFeatureValue());
      writeIntoFile(featureID, feature.featureValue, sharedPrefs);
    }
  }

  public void clearFeatureTweakValues() {
    // Rebuilds the full list, so the override of every reported feature is cleared, not only those
    // a caller holds.
    clearFeatureTweakValues(getFullFeatureList());
  }

  public void clearFeatureTweakValues(List<TweakFeature> features) {
    for (TweakFeature f : features) {
      // TweakActionSelector entries match neither branch and are skipped.
      if (f instanceof TweakToggle) {
        setFeatureValue((TweakToggle) f, null);
      } else if (f instanceof TweakListSelector) {
        setFeatureValue((TweakListSelector) f, null);
      }
    }
  }

  public boolean isBakedIn(TweakFeature feature) {
    // Checks the configuration metadata, not the feature's own isBakedIn flag, and is false for
    // any non-CM feature.
    return feature.isCMFeature() && mConfigurationManager.getMetadata(feature.getFeatureId()).isCachedBaked();
  }

  private void writeIntoFile(Integer key, Boolean value, SharedPreferences sharedPrefs) {
    // apply commits asynchronously; callers have already updated the in-memory map first.
    SharedPreferences.Editor ed = sharedPrefs.edit();
    ed.putBoolean(key.toString(), value);
    ed.apply();
  }

  private void writeIntoFile(Integer key, String value, SharedPreferences sharedPrefs) {
    SharedPreferences.Editor ed = sharedPrefs.edit();
    ed.putString(key.toString(), value);
    ed.apply();
  }

  private void readTweakedFeatures(Map<String, ?> savedTweaks, Map<Integer, ?> mockedTweaks) {
    // A non-null injected map replaces the saved tweaks entirely, though the file itself is left
    // as is.
    if (mockedTweaks != null) {
      for (Map.Entry<Integer, ?> entry : mockedTweaks.entrySet()) {
        if (entry.getValue() instanceof Boolean) {
          tweekBooleanFeatureList.put(entry.getKey(), (Boolean) entry.getValue());
        } else {
          // Any non-Boolean value is cast to String; a value of another type throws
          // ClassCastException.
          tweekStringFeatureList.put(entry.getKey(), (String) entry.getValue());
        }
      }
    } else {
      for (Map.Entry<String, ?> entry : savedTweaks.entrySet()) {
        // Each saved key must be a decimal id, or parseInt throws NumberFormatException.
        Integer id = Integer.parseInt(entry.getKey());
        if (entry.getValue() instanceof Boolean) {
          tweekBooleanFeatureList.put(id, (Boolean) entry.getValue());
        } else {
          tweekStringFeatureList.put(id, (String) entry.getValue());
        }
      }
    }

  }

  private void peekValues() {
    for (ConfigurationAnalyticsData<String> stringFeature : mConfigurationManager.peekStrings()) {
      mStringConfigMap.put(stringFeature.getNameId(), stringFeature.isValue());
    }
    for (ConfigurationAnalyticsData<Boolean> booleanFeature : mConfigurationManager.peekBooleans()) {
      mBooleanConfigMap.put(booleanFeature.getNameId(), booleanFeature.isValue());
    }
  }

  private TweakFeature getFromNewFeature(int featureID) {
    String cat;
    String sec;

    // The feature id doubles as the string resource id of its display name.
    String name = ctx.getString(featureID);

    ConfigurationTweakHelper cth = mConfigurationManager.getConfigTweakHelper(featureID);

    int catId = cth.getCategoryId();
    int secId = cth.getSectionId();

    // A zero section id falls back to the feature-flags section, and a zero category id gives an
    // empty category name.
    if (secId == 0) secId = R.string.tweak_section_feature_flags;

    if (catId == 0) {
      cat = "";
    } else {
      cat = ctx.getString(catId);
    }

    sec = ctx.getString(secId);

    // type 0 is a boolean toggle, type 2 a string list, anything else an action
    if (cth.getType() == 0) {
      // The current value comes from the overrides and is null when untweaked; the original value
      // comes from the snapshot.
      return new TweakToggle(featureID, name, tweekBooleanFeatureList.get(featureID), mBooleanConfigMap.get(featureID), sec, cat);
    } else if (cth.getType() == 2) {
      return new TweakListSelector(featureID, name, tweekStringFeatureList.get(featureID), mStringConfigMap.get(featureID), sec, cat);
    } else {
      // Any other type, such as 1, yields a value-less action.
      return new TweakActionSelector(featureID, name, sec, cat);
    }
  }

  private void addCMFeaturesToTweak(HashSet<Integer> features, List<TweakFeature> tweakFeatures) {
    for (Integer features_id : features) {
      // New objects are built on each call, so edits to a previously returned list do not carry
      // over beyond what the override maps store.
      tweakFeatures.add(getFromNewFeature(features_id));
    }
  }

  public List<TweakFeature> getFullFeatureList() {
    List<TweakFeature> tweakFeatures = new ArrayList<>();
    addFullFeatureList(tweakFeatures);
    return tweakFeatures;
  }

  public void addFullFeatureList(List<TweakFeature> tweakFeatures) {
    // Appends to the caller's list without clearing it, so earlier entries are kept.
    addCMFeaturesToTweak(getFeatures(), tweakFeatures);
  }

  public void setFeatureValue(TweakToggle tweakFeature, Boolean value) {
    tweakFeature.setFeatureValue(value);
    // The object's value changes either way, but only CM features reach the maps and the file.
    if (tweakFeature.isCMFeature()) {
      setFeatureTweakState(tweakFeature);
    }
  }

  public void setFeatureValue(TweakListSelector tweakFeature, String value) {
    tweakFeature.setFeatureValue(value);
    if (tweakFeature.isCMFeature()) {
      setFeatureTweakState(tweakFeature);
    }
  }
}
