/*
 * Three horizontal alignment choices: left, center and right.
 */
package com.privenex.document.word;

enum Alignment {
    LEFT, CENTER, RIGHT
}
