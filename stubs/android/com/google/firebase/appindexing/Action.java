// Stand-in for Firebase App Indexing (not served): a user action on a page.
package com.google.firebase.appindexing;

public class Action {}
