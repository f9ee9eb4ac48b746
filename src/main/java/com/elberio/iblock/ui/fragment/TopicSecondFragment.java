/*
 * Reuses all of TopicFirstFragment's paging and binding and changes only the order value it sends.
 */
package com.elberio.iblock.ui.fragment;

/**
 * 话题-最新: the topic's latest questions, paged; the same list as TopicFirstFragment in order 2.
 */
public class TopicSecondFragment extends TopicFirstFragment {

    @Override
    int order() {
        return 2;
    }
}
