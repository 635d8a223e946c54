/*
 * Interface languages; RUSSIAN is picked only for a Russian default locale.
 */
package net.galtavan.sonic.shift.lang;

public enum Language {
	ENGLISH, RUSSIAN
}
