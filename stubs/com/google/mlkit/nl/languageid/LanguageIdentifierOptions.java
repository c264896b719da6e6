/* Stand-in for ML Kit language identification (not served): the identifier's options. */
package com.google.mlkit.nl.languageid;

public final class LanguageIdentifierOptions {
}
