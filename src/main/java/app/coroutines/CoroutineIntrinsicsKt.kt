/*
 * Builds coroutine continuations from suspending lambdas that take a receiver, using internal
 * standard-library continuation classes that the file-level suppression makes reachable. A lambda
 * that is already a BaseContinuationImpl creates its own continuation. Any other function is
 * wrapped in a two-state object: its first resume runs the block, and its second returns the value
 * it was resumed with. intercepted() lets a caller apply the context's interceptor before
 * resuming.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl
import kotlin.coroutines.jvm.internal.probeCoroutineCreated

/**
 * Only a ContinuationImpl is asked for its intercepted form, and its result is used when non-null;
 * any other continuation is returned as is.
 */
fun <T> Continuation<T>.intercepted(): Continuation<T> =
   ((this as? ContinuationImpl)?.intercepted() as Continuation<T>?) ?: this

fun <R, T> (suspend R.() -> T).createUninterceptedCoroutine(receiver: R, completion:
Continuation<T>): Continuation<Unit> {

   val probeCompletion = probeCoroutineCreated(completion)

   val context = probeCompletion.context

   val block = this

   // A compiled suspend lambda already holds its own state machine, so the wrapper objects below
   // are not needed.
   if (this is BaseContinuationImpl) return create(receiver, probeCompletion)

   // The restricted base class is used only for the empty context, because it carries no context
   // of its own.
   if (context === EmptyCoroutineContext){

       return object : RestrictedContinuationImpl(probeCompletion as Continuation<Any?>){

           private var label: Int = 0

           override fun invokeSuspend(result: Result<Any?>): Any? {
               // Label 0 marks the first resume, which throws if that resume carried a failure and
               // otherwise runs the block with this object as its continuation; a third resume
               // reaches the else branch and throws.
               when (label){
                   0 -> {label= 1
                       result.getOrThrow()
                       return (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, this)
                   }
                   1 -> {label= 2
                       // resumed after the block suspended: its result
                       return result.getOrThrow()

                   }
                   else -> throw IllegalStateException("This coroutine had already completed")
               }

           }

       }

   }

   return object : ContinuationImpl(probeCompletion as Continuation<Any?>, context)  {

       private var label = 0

       override fun invokeSuspend(result: Result<Any?>): Any? {
           when (label) {
               0 -> {
                   label = 1
                   result.getOrThrow()
                   return (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, this)
               }
               1 -> {
                   label = 2
                   // resumed after the block suspended: its result
                   return result.getOrThrow()
               }
               else -> throw IllegalStateException("This coroutine had already completed")
           }
       }
   }

}
