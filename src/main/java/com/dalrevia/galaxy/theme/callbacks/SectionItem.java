/*
 * Lets list code tell section-header entries from ordinary entries by asking each one isSection.
 */
package com.dalrevia.galaxy.theme.callbacks;

public interface SectionItem {
    boolean isSection();   
}
