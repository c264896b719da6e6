/*
 * Stand-in for ML Kit language identification (not served): one language hypothesis, with the
 * members the code reads: a the BCP-47 tag ("und" for undetermined), b the confidence.
 */
package com.google.mlkit.nl.languageid;

public final class IdentifiedLanguage {
    public final String a;
    public final float b;

    public IdentifiedLanguage(String languageTag, float confidence) {
        this.a = languageTag;
        this.b = confidence;
    }
}
