/*
 * Shared helpers for the answer tests that seed and look up server.store().comments, the list the
 * comment screens read from.
 */
package com.elberio.iblock.answer;

import com.elberio.iblock.AppTest;

import server.Store;

/** The answer and comment screens, with the server's comments at hand. */
abstract class AnswerTestBase extends AppTest {

    /** Adds n comments by carol to the answer (replies when rootId is not 0), older than the seeded ones. */
    protected static void addComments(long answerId, long rootId, int n) {
        for (int i = 0; i < n; i++) {
            Store.Comment c = new Store.Comment();
            // Ids are 900 plus the list size at that moment, so each added comment gets a new id
            // while the list only grows.
            c.id = 900 + server.store().comments.size();
            c.answerId = answerId;
            c.rootId = rootId;
            c.ownerId = 3;
            c.content = "Comment " + i;
            // Comment i is i+1 days old: i=0 is one day back, i=10 eleven days back.
            c.createTime = System.currentTimeMillis() - 86400000L * (i + 1);
            server.store().comments.add(c);
        }
    }

    protected static Store.Comment comment(long id) {
        // Returns null when no comment has the id, as after a deletion.
        for (Store.Comment c : server.store().comments) if (c.id == id) return c;
        return null;
    }

    protected static Store.Comment commentBy(long ownerId, String content) {
        for (Store.Comment c : server.store().comments) if (c.ownerId == ownerId && content.equals(c.content)) return c;
        return null;
    }
}
