package core

/**
 * The function marker that app.function's FunctionN types extend: Kotlin's own.
 */
typealias FunctionDelegate<R> = Function<R>
