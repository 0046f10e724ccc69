package com.dravator.client.bridge.data;

/**
 * What a page asks to share ("share"), handed as it is to the fragment's share. No part of it is
 * read in this app (no fragment shares), so it holds none.
 */
public class ShareData {
}
