/*
 * JUnit runs superclass @Before methods first, so this sign-in happens after AppTest's own setup
 * and before every subclass test body.
 */
package com.elberio.iblock.topic;

import com.elberio.iblock.AppTest;

import org.junit.Before;

/**
 * The topic and search screens are opened from a running app, signed in as alice, whose info is
 * cached as the "mine" page caches it.
 */
public abstract class TopicTestBase extends AppTest {

    @Before
    public void signedIn() {
        signInWithInfo("alice");
    }
}
