/*
 * Holds a static playSound(name) whose body runs no statements.
 */
package com.ZenveVo.TTSTekaTekiSilangOffline2019.util;

public class SoundUtils {
    public static void playSound(String name){
    }
}
