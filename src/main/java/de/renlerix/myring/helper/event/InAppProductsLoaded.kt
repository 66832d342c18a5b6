/*
 * Empty marker class with no data; only the type of the object carries meaning.
 */
package de.renlerix.myring.helper.event

class InAppProductsLoaded
