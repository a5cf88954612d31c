package com.dalrevia.galaxy.theme.model.dialog;

import java.io.Serializable;

/**
 * The "coord" object of the weather response. Nothing reads its values, so Gson fills no fields.
 */
public class Coord implements Serializable {
}
