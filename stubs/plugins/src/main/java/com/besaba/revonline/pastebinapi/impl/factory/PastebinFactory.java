// Stand-in for the Pastebin API client (com.besaba.revonline.pastebinapi.impl.factory.PastebinFactory): only what the library calls.
package com.besaba.revonline.pastebinapi.impl.factory;

public class PastebinFactory {
}
