/*
 * Gathers every top-level JSON key into a map of CommentedValue through Jackson's any-setter. On
 * the first call, getTranslations flattens that map into plain key-to-string pairs and drops the
 * raw map.
 */
package net.brasaro.localization.provider.model;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;

import java.util.HashMap;
import java.util.Map;

public class TranslationFile {

    @JsonAnyGetter
    public Map<String, CommentedValue> getRoot() {
        return root;
    }

    @JsonAnySetter
    public void setLocalizationMap(String key, CommentedValue value) {
        root.put(key, value);
    }

    Map<String, CommentedValue> root = new HashMap<>();

    Map<String, String> translations;
    
    public Map<String, String> getTranslations(){
        if(this.translations == null){
            if(this.root == null){
                return null;
            } else {
                translations = new HashMap<>();
                for(String key: root.keySet()){
                    CommentedValue value = root.get(key);
                    translations.put(key, value.getValue());
                }   
                
                // Once root is cleared, getRoot returns null, and every later call to
                // getTranslations answers from the cached translations map.
                root = null;
            }
        }
        return this.translations;
    }
}
