package unnamed

/**
 * Creates class and property references and renders the names of lambdas.
 */
open class ReflectionFactory {
    public open fun createKotlinClass(javaClass: Class<*>): KotlinClassType = ClassReference(javaClass)
    public open fun createPropertyReference(
        javaClass: Class<*>, fieldName: String
    ): KotlinPropertyType = PropertyReferenceImpl(javaClass, fieldName)

    public open fun renderLambdaName(lambda: Lambda): String {
        // This requires at least one generic interface. For example,
        // "kotlin.jvm.functions.Function1<…>" renders as "Function1<…>", and other names are kept
        // whole.
        val name = lambda.javaClass.genericInterfaces[0].toString()
        return if (name.startsWith("kotlin.jvm.functions.")) name.substring("kotlin.jvm.functions.".count()) else name
    }

    public open fun renderFunctionName(f: FunctionLambda): String {
        return renderLambdaName(f)
    }

    /**
     * These return the argument unchanged; subclasses may override them.
     */
    public open fun asFunctionReference(f: FunctionReference?): FunctionReferenceType? = f
    public open fun asClassReference(c: kotlin.jvm.internal.b?): ClassReferenceType? = c
    public open fun asPropertyReference(p: PropertyReference?): PropertyReferenceType? = p
    public open fun asMutablePropertyReference(p: MutablePropertyReference?): MutablePropertyReferenceType? = p
    public open fun asMutableFunctionReference(f: MutableFunctionReference?): MutableFunctionReferenceType? = f
}
