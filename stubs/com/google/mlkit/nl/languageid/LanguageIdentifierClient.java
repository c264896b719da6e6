/* Stand-in for ML Kit language identification (not served): an identifier that can be closed. */
package com.google.mlkit.nl.languageid;

public interface LanguageIdentifierClient {
    void close();
}
