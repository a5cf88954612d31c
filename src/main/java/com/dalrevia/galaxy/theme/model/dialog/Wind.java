package com.dalrevia.galaxy.theme.model.dialog;

import java.io.Serializable;

/**
 * The "wind" object of the weather response. Nothing reads its values, so Gson fills no fields.
 */
public class Wind implements Serializable {
}
