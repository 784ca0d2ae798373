/*
 * The cell status enum; its one value is every Cell's default.
 */
package org.syvolor.scanwords;

enum CellStatus {
    _Undefined
}
