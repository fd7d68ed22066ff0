/*
 * Declares an empty package-private class with no fields or methods.
 */
package org.pritazo.vbut.vzab.view.dialogs;

class NewGameDialog$1 {}
