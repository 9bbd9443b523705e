/*
 * Wraps the activity's private SharedPreferences to keep two ints, the best score and the last
 * question index. Each is read with a default of 0 when not yet stored.
 */
package present.mystery.apbasicquiz.Utility;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class Prefs {

    private SharedPreferences preferences;

    public Prefs(Activity activity) {
        preferences = activity.getPreferences(Context.MODE_PRIVATE);
    }

    public void saveHighScore(int newScore){
        int oldScore = preferences.getInt("high_score",0);
        // Only a strictly higher score overwrites, so the stored best never decreases.
        if(newScore>oldScore){
            preferences.edit().putInt("high_score",newScore).apply();
        }
    }

    public int getHighScore(){
        return preferences.getInt("high_score",0);
    }

    public void setState(int index){
        preferences.edit().putInt("index_state",index).apply();
    }

    public int getState(){
        return preferences.getInt("index_state",0);
    }

}
