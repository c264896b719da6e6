/* Stand-in for ML Kit language identification (not served): makes identifiers. */
package com.google.mlkit.nl.languageid;

import com.google.mlkit.nl.languageid.internal.LanguageIdentifierImpl;

public final class LanguageIdentifierFactory {
    private LanguageIdentifierFactory() {
    }

    public static LanguageIdentifierImpl create(LanguageIdentifierOptions options) {
        return new LanguageIdentifierImpl();
    }
}
