/*
 * Field-less class whose instances carry meaning only through their type.
 */
package ai.art.generator.paint.draw.photo.model

class ClickResultChangeEvent
